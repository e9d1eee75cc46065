precision mediump float;
uniform vec3 uSunPosition;
varying vec3 vDirection;
void main() {
    vec3 sun = normalize(uSunPosition);
    float day = clamp(0.2 - 4.0 * sun.z, 0.0, 1.0);
    float glow = pow(max(dot(normalize(vDirection), sun), 0.0), 8.0) * clamp(1.0 - 4.0 * sun.z, 0.0, 1.0);
    vec3 sky = mix(vec3(0.3, 0.5, 0.9), vec3(1.0, 0.7, 0.4), glow * (1.0 - 0.5 * day));
    gl_FragColor = vec4(sky, clamp(0.8 * day + 0.4 * glow, 0.0, 1.0));
}
