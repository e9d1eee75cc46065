precision mediump float;
uniform float usinAngleSlow;
uniform float ucosAngleSlow;
uniform float usinAngle;
void main() {
    vec2 p = gl_PointCoord * 2.0 - 1.0;
    float r = length(p);
    float ring = smoothstep(0.7, 0.8, r) * (1.0 - smoothstep(0.9, 1.0, r));
    float sweep = max(dot(p / max(r, 0.001), vec2(ucosAngleSlow, usinAngleSlow)), 0.0);
    gl_FragColor = vec4(1.0, 0.85, 0.3, ring * (0.5 + 0.5 * sweep) * (0.8 + 0.2 * usinAngle));
}
