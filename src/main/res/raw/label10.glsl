precision mediump float;
uniform float uWeight;
uniform sampler2D uTexture;
varying vec2 vTexCoord;
void main() {
    gl_FragColor = vec4(0.6, 0.75, 1.0, 0.5 * uWeight * texture2D(uTexture, vTexCoord).a);
}
