/*
 * Lists the saved recordings from FileHelper.getListFiles as rows, plays one row at a time through
 * a single MediaPlayer, and sends the option dialog's actions (share, ringtone, notification,
 * rename, delete) to the file at that row. myRecordings and effects are parallel lists: index i in
 * each, and adapter row i, describe the same file, so any change to the files must update both at
 * the same index. Interstitials follow stop, playback completion and most dialog actions, and a
 * banner is added once the CMS reports ready.
 */
package com.almefen.changer;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.kovacnicaCmsLibrary.CMSActivity;
import com.kovacnicaCmsLibrary.CMSMain;
import com.almefen.changer.Effects.models.EffectItem;
import com.almefen.changer.adapters.EffectsArrayAdapter;
import com.almefen.changer.customComponents.OptionDialog;
import com.almefen.changer.helpers.FileHelper;
import com.almefen.changer.helpers.RingtoneSeter;

import java.io.File;
import java.util.ArrayList;

public class MyRecordingsActivity extends CMSActivity implements EffectsArrayAdapter.EffectClickInterface, OptionDialog.OptionDialogInterface{
	
	RelativeLayout recordNewR;
	RelativeLayout adView;
	/**
	 * Single player shared by play, stop, pause and destroy; each play releases it and puts a new
	 * one in its place.
	 */
	MediaPlayer mp;
	
	/**
	 * One row per file, in the order of myRecordings; a row is identified by its index, not by the
	 * EffectItem id, which is 0 for every row.
	 */
	ArrayList<EffectItem> effects = new ArrayList<>();
	ListView effectLists;
	EffectsArrayAdapter adapter;
	ArrayList<File> myRecordings;
	
	OptionDialog dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_effects);
		
		recordNewR=findViewById(R.id.recordNewR);
		recordNewR.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyRecordingsActivity.this, RecordingActivity.class);
				startActivity(intent);
				// Closing this screen means the list is rebuilt from the files by onCreate when it
				// is opened again.
				finish();
			}
		});
		
		adView=findViewById(R.id.adView);
		mp=new MediaPlayer();
		
		myRecordings=FileHelper.getListFiles(this);
		
		for(int i=0; i<myRecordings.size(); i++){
			// Only the ".wav" text is removed from the name, so "take1.wav" shows as "take1".
			effects.add(new EffectItem(0, myRecordings.get(i).getName().replace(".wav", "")));
		}
		adapter=new EffectsArrayAdapter(this,effects);
		adapter.setListener(this);
		effectLists=findViewById(R.id.effectLists);
		effectLists.setAdapter(adapter);
	}

	@Override
	public void clickPlayButton(int id) {
		// Marks only row id as playing, so at most one row shows the playing state.
		for(int i=0; i<effects.size(); i++){
			if(i==id){
				effects.get(i).setPlaying(true);	
			}else{
				effects.get(i).setPlaying(false);
			}
		}
		adapter.notifyDataSetChanged();

		// The old player is stopped if needed and then always released before a new one is created
		// for the chosen file.
		if(mp.isPlaying())
			mp.stop();
		mp.release();

		mp=MediaPlayer.create(getApplicationContext(), Uri.fromFile(new File(myRecordings.get(id).getAbsolutePath())));
		if(mp==null){
			// The file cannot be played, e.g. it was removed: the row is cleared and an empty
			// player takes its place, as in onCreate.
			mp=new MediaPlayer();
			effects.get(id).setPlaying(false);
			adapter.notifyDataSetChanged();
			return;
		}
		mp.setVolume(100, 100);
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				CMSMain.showInterstitial(MyRecordingsActivity.this, getString(R.string.cms_stop_button));
				for(int i=0; i<effects.size(); i++){
					effects.get(i).setPlaying(false);
				}
				adapter.notifyDataSetChanged();
			}
		});
		mp.start();

	}

	@Override
	public void clickStopButton() {
		CMSMain.showInterstitial(this, getString(R.string.cms_stop_button));
		// The player is only stopped here; the next play call releases it.
		if(mp.isPlaying())
			mp.stop();

		for(int i=0; i<effects.size(); i++){
			effects.get(i).setPlaying(false);
		}
		
		adapter.notifyDataSetChanged();
	}

	@Override
	public void clickOptionButton(int id) {

			// A new dialog is made on each call and kept in the field, and every action callback
			// below dismisses it, so they depend on this method having run first; the id passed
			// through is the row index.
			dialog=new OptionDialog(this,true,id);
			dialog.setEffectTitle(effects.get(id).getTitle());
			dialog.setListener(this);
			dialog.show();
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Override
	public void clickOnShare(int effectId) {
		dialog.dismiss();
		
		Intent share=new Intent(Intent.ACTION_SEND);
		share.setType("audio/*");
		share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///"+myRecordings.get(effectId).getAbsolutePath()));
		startActivityForResult(Intent.createChooser(share, getString(R.string.shareTitle)), 555);
		
	}

	@Override
	public void clickOnSave(int effectId) {
	}

	@Override
	public void clickAsRingtone(int effectId) {
		dialog.dismiss();
		// The second argument is 0 here and 1 in clickAsNotific, which selects how the file is
		// set.
		RingtoneSeter.setRingtoneFromExternalStorage(this, 0, myRecordings.get(effectId));
		CMSMain.showInterstitial(this, getString(R.string.cms_shareSaveRenameDeleteRingtoneNotif));
	}

	@Override
	public void clickAsNotific(int effectId) {
		dialog.dismiss();
		RingtoneSeter.setRingtoneFromExternalStorage(this, 1, myRecordings.get(effectId));
		CMSMain.showInterstitial(this, getString(R.string.cms_shareSaveRenameDeleteRingtoneNotif));
	}

	@Override
	public void clickRename(int effectId, String name) {
		dialog.dismiss();
		
		File file = myRecordings.get(effectId);
		// The new file goes to the path FileHelper.getSaveFilePath gives for the typed name with
		// ".wav" appended.
		File fileNew = new File(FileHelper.getSaveFilePath(this, name+".wav"));
		// A name that is taken or that the file cannot get leaves the file and its row as they were.
		if(fileNew.exists() || !file.renameTo(fileNew))
			return;
		
		// After a successful rename the title, the adapter row and the file list are all updated
		// at the same index, so they stay in step.
		effects.get(effectId).setTitle(name);
		adapter.rename(name, effectId);
		myRecordings.set(effectId, fileNew);
		adapter.notifyDataSetChanged();
		CMSMain.showInterstitial(this, getString(R.string.cms_shareSaveRenameDeleteRingtoneNotif));
	}

	@Override
	public void clickDelete(int effectId) {
		dialog.dismiss();
		
		File file = myRecordings.get(effectId);
		boolean deleted=file.delete();
		// Rows are removed only when the file is really deleted; the interstitial is shown either
		// way.
		if(deleted){
			myRecordings.remove(effectId);
			adapter.remove(effects.get(effectId));
			adapter.notifyDataSetChanged();
		}
		CMSMain.showInterstitial(this, getString(R.string.cms_shareSaveRenameDeleteRingtoneNotif));
	
	}
	
	@Override
	public void onPause(){
		super.onPause();
		// The player is kept so that play can release it later; onDestroy releases it for good.
		if(mp.isPlaying())
			mp.stop();
	}
	
	@Override
	protected void onDestroy(){
		mp.release();
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==555){
			CMSMain.showInterstitial(this, getString(R.string.cms_shareSaveRenameDeleteRingtoneNotif));
		}
	}
	
	@Override
	public void onCMSReady(boolean succes) {
		super.onCMSReady(succes);
		// The banner is added only when the CMS reports success.
		if(succes){
			CMSMain.addBanner(this, adView, getString(R.string.cms_banner));
		}
	}
}
