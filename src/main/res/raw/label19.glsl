precision mediump float;
uniform bool uWithAtmosphere;
uniform vec3 uSunPosition;
uniform float uDisturbanceFactor;
uniform sampler2D uTexture;
varying vec3 vDirection;
void main() {
    vec3 direction = normalize(vDirection);
    vec3 color = texture2D(uTexture, fract(0.5 * direction.xy / max(direction.z, 0.05) + vec2(uDisturbanceFactor, 0.0))).rgb;
    float light = 0.3;
    if (uWithAtmosphere) {
        light += 0.7 * clamp(0.2 - 4.0 * normalize(uSunPosition).z, 0.0, 1.0);
    }
    gl_FragColor = vec4(color * light, 1.0);
}
