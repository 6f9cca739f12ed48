/*
 * Callback that receives a rotation step, the accumulated degrees, and a velocity.
 */
package quararen.fgxfy.view.PhoteView;

interface OnRotateListener {
    void onRotate(float rotateDegrees, float accuDegrees, float velocity);
}
