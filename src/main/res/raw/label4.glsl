precision mediump float;
uniform bool uWithAtmosphere;
uniform sampler2D uTexture;
varying vec2 vTexCoord;
varying float vAltitude;
void main() {
    vec4 color = texture2D(uTexture, vTexCoord);
    if (uWithAtmosphere) {
        color.gb *= vec2(0.6, 0.3) + vec2(0.4, 0.7) * clamp(vAltitude * 5.0, 0.0, 1.0);
    }
    gl_FragColor = color;
}
