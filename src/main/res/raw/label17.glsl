precision mediump float;
uniform bool uWithAtmosphere;
uniform float uDisturbanceFactor;
uniform sampler2D uTexture;
varying vec2 vTexCoord;
varying vec2 vSurface;
void main() {
    vec2 d = vTexCoord * 2.0 - 1.0;
    float glow = max(1.0 - dot(d, d), 0.0);
    float wave = texture2D(uTexture, fract(vSurface * 0.5 + vec2(uDisturbanceFactor, 0.0))).r;
    vec3 color = uWithAtmosphere ? vec3(1.0, 0.7, 0.4) : vec3(1.0, 0.95, 0.8);
    gl_FragColor = vec4(color, glow * glow * (0.3 + 0.7 * wave));
}
