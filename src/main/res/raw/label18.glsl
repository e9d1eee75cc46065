precision mediump float;
uniform bool uWithAtmosphere;
uniform vec3 uSunPosition;
uniform float uDisturbanceFactor;
uniform vec3 uLightCenterTexCoord;
uniform sampler2D uTexture;
varying vec2 vTexCoord;
varying vec2 vSurface;
void main() {
    vec2 d = vTexCoord * 2.0 - 1.0;
    vec3 normal = vec3(d, sqrt(max(1.0 - dot(d, d), 0.0)));
    vec3 light = vec3(uLightCenterTexCoord.xy * 2.0 - 1.0, uLightCenterTexCoord.z * 2.0);
    float lit = 0.15 + 0.85 * smoothstep(-0.05, 0.05, dot(normal, light));
    float wave = texture2D(uTexture, fract(vSurface * 0.5 + vec2(uDisturbanceFactor, 0.0))).r;
    float alpha = max(1.0 - dot(d, d), 0.0) * lit * (0.3 + 0.7 * wave);
    if (uWithAtmosphere) {
        alpha *= 1.0 - 0.6 * clamp(-normalize(uSunPosition).z * 5.0, 0.0, 1.0);
    }
    gl_FragColor = vec4(0.9, 0.9, 0.85, alpha);
}
