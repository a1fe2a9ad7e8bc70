/*
 * Stand-in for the face SDK's native libraries libfacesdk.so and libface-jni.so, which cannot be
 * had here. com.fendetia.facesdk.common.Utils loads both in its static initializer; only their
 * loading is needed on the paths that run (its native methods are called by no code that runs).
 * The same source is built twice, once under each name.
 */
int superid_face_stub_loaded(void) {
    return 1;
}
