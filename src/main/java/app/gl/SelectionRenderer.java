/*
 * Draws an animated selection mark as one GL point at the selected object's 3D position, under the
 * camera projection. Each draw refreshes a three-second phase and derives a slow and a fast angle
 * from it. The point size comes from either the field of view or the zoom, and is then scaled by
 * the camera scale.
 */
package app.gl;

import android.opengl.GLES20;

import app.engine.RenderState;

public final class SelectionRenderer {

    public int program = GlUtils.createProgram(RenderState.getShaders().getVertexShaders().getSelection(), RenderState.getShaders().getFragmentShaders().getSelection());

    public int matrixLocation = GLES20.glGetUniformLocation(this.program, "uUnitedMatrix");

    public int positionLocation = GLES20.glGetUniformLocation(this.program, "uPosition");

    public int sinAngleSlowLocation = GLES20.glGetUniformLocation(this.program, "usinAngleSlow");

    public int cosAngleSlowLocation = GLES20.glGetUniformLocation(this.program, "ucosAngleSlow");

    public int sinAngleLocation = GLES20.glGetUniformLocation(this.program, "usinAngle");

    public int sizeLocation = GLES20.glGetUniformLocation(this.program, "uSize");

    public float phase;

    public final void updateTime() {
        // three-second cycle mapped to 0..2π
        this.phase = (float) ((System.currentTimeMillis() % 3000) * 3.141592653589793d / 1500);
    }

    public final void draw() {
        // Nothing is drawn when the selection's x coordinate is exactly 0 or its type is 1.
        if (RenderState.getSelection().getPosition()[0] == 0.0f || RenderState.getSelection().getType() == 1) {
            return;
        }
        updateTime();
        GLES20.glUseProgram(this.program);
        GLES20.glUniformMatrix4fv(this.matrixLocation, 1, false, RenderState.getCamera().getProjectionMatrix(), 0);
        GLES20.glUniform4f(this.positionLocation, RenderState.getSelection().getPosition()[0], RenderState.getSelection().getPosition()[1], RenderState.getSelection().getPosition()[2], 1.0f);
        // Phase/4 covers only 0 to π/2 per cycle, so the slow sine and cosine jump back each time
        // the phase wraps every three seconds.
        GLES20.glUniform1f(this.sinAngleSlowLocation, (float) Math.sin(this.phase / 4.0f));
        GLES20.glUniform1f(this.cosAngleSlowLocation, (float) Math.cos(this.phase / 4.0f));
        GLES20.glUniform1f(this.sinAngleLocation, (float) Math.sin(this.phase));
        if (RenderState.getSelection().getType() == 0 && (RenderState.getSelection().getObjectIndex() == 0 || RenderState.getSelection().getObjectIndex() == 1)) {
            // Type 0 shapes 0 and 1 (Sun and Moon) grow as the field of view narrows: fov 35 gives
            // 4 before the pixel ratio.
            GLES20.glUniform1f(this.sizeLocation, 2.0f * (70.0f / RenderState.getCamera().getFov()) * RenderState.getCamera().getScale());
        } else {
            // Other selections grow with zoom; for example, zoom 5 gives 5·0.2 + 1 = 2 times the
            // camera scale.
            GLES20.glUniform1f(this.sizeLocation, (RenderState.getCamera().getZoom() * 0.2f + 1.0f) * RenderState.getCamera().getScale());
        }
        // A single point carries the whole selection mark.
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, 1);
    }
}
