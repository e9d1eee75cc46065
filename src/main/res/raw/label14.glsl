precision mediump float;
uniform sampler2D uTexture;
varying vec2 vTexCoord;
void main() {
    vec4 color = texture2D(uTexture, vTexCoord);
    gl_FragColor = vec4(color.rgb, 0.5 * color.a);
}
