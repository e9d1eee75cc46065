/*
 * Draws up to seven bodies as single GL points, each placed, coloured and sized by uniforms taken
 * from the ephemeris model. drawForeground and drawBackground split the bodies between two passes
 * according to the model's nearer-than-Sun flags.
 */
package app.gl;

import android.opengl.GLES20;

import app.engine.RenderState;

public final class PlanetRenderer {

    public int program = GlUtils.createProgram(RenderState.getShaders().getVertexShaders().getPlanet(), RenderState.getShaders().getFragmentShaders().getPlanet());

    public int matrixLocation = GLES20.glGetUniformLocation(this.program, "uUnitedMatrix");

    public int sizeExtraLocation = GLES20.glGetUniformLocation(this.program, "uSizeExtra");

    public int positionLocation = GLES20.glGetUniformLocation(this.program, "uPosition");

    public int colorLocation = GLES20.glGetUniformLocation(this.program, "uColor");

    public int sizeLocation = GLES20.glGetUniformLocation(this.program, "uSize");

    public final void drawForeground() {
        draw(true);
    }

    public final void drawBackground() {
        draw(false);
    }

    // Bodies 0 and 1 go to the background pass when flagged, otherwise to the foreground pass;
    // body 2 is drawn in both passes and bodies 3 to 6 only in the foreground pass.
    public final void draw(boolean foreground) {
        GLES20.glUseProgram(this.program);
        GLES20.glUniformMatrix4fv(this.matrixLocation, 1, false, RenderState.getCamera().getProjectionMatrix(), 0);
        GLES20.glUniform1f(this.sizeExtraLocation, RenderState.getCamera().getZoom());
        // Counts down from body 6 to body 0, so lower-numbered bodies are drawn later within each
        // pass.
        for (int i = 6; -1 < i; i--) {
            // In the foreground pass, body 1 is drawn only when getVenusNearerThanSun is true and
            // body 0 only when getMercuryNearerThanSun is true. The background pass takes bodies 0
            // to 2 under the opposite flags, so bodies 0 and 1 each appear in exactly one pass and
            // body 2 appears in both.
            if (foreground ? (i != 1 || RenderState.getEphemerisModel().getVenusNearerThanSun()) && (i != 0 || RenderState.getEphemerisModel().getMercuryNearerThanSun())
                    : i <= 2 && (i != 1 || !RenderState.getEphemerisModel().getVenusNearerThanSun()) && (i != 0 || !RenderState.getEphemerisModel().getMercuryNearerThanSun())) {
                int positionLocation = this.positionLocation;
                float[] positions = RenderState.getEphemerisModel().getBodyPositions();
                int positionOffset = i * 3;
                // Body i's position is read at i*3+6, which skips the first two triples of
                // getBodyPositions; body 0 uses entries 6 to 8.
                GLES20.glUniform4f(positionLocation, positions[positionOffset + 6], RenderState.getEphemerisModel().getBodyPositions()[positionOffset + 7], RenderState.getEphemerisModel().getBodyPositions()[positionOffset + 8], 1.0f);
                int colorLocation = this.colorLocation;
                float[] colors = RenderState.getEphemerisModel().getBodyColors();
                // Each body takes four colour floats: three colour components, then the point size
                // used below.
                int colorOffset = i * 4;
                GLES20.glUniform4f(colorLocation, colors[colorOffset], RenderState.getEphemerisModel().getBodyColors()[colorOffset + 1], RenderState.getEphemerisModel().getBodyColors()[colorOffset + 2], 1.0f);
                GLES20.glUniform1f(this.sizeLocation, RenderState.getEphemerisModel().getBodyColors()[colorOffset + 3]);
                // One point per body, placed and sized entirely by uniforms.
                GLES20.glDrawArrays(GLES20.GL_POINTS, 0, 1);
            }
        }
    }
}
