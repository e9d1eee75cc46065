precision mediump float;
uniform bool uWithAtmosphere;
uniform vec3 uSunPosition;
uniform vec3 uLightCenterTexCoord;
uniform sampler2D uTexture;
varying vec2 vTexCoord;
varying float vAltitude;
void main() {
    vec4 color = texture2D(uTexture, vTexCoord);
    vec2 d = vTexCoord * 2.0 - 1.0;
    vec3 normal = vec3(d, sqrt(max(1.0 - dot(d, d), 0.0)));
    vec3 light = vec3(uLightCenterTexCoord.xy * 2.0 - 1.0, uLightCenterTexCoord.z * 2.0);
    float lit = 0.15 + 0.85 * smoothstep(-0.05, 0.05, dot(normal, light));
    color.rgb *= lit;
    if (uWithAtmosphere) {
        color.gb *= vec2(0.8, 0.6) + vec2(0.2, 0.4) * clamp(vAltitude * 5.0, 0.0, 1.0);
        color.a *= 1.0 - 0.6 * clamp(-normalize(uSunPosition).z * 5.0, 0.0, 1.0);
    }
    gl_FragColor = color;
}
