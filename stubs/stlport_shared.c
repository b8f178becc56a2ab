/* Stand-in for libstlport_shared, the NDK's C++ runtime that EffectsActivity loads. mylibrary is C
 * and needs none of it, so on the host it is an empty library. */
