precision mediump float;
uniform float uWeight;
uniform sampler2D uTexture0;
uniform sampler2D uTexture1;
uniform float uDisturbanceFactor;
uniform vec3 uTexVectorU;
uniform vec3 uTexVectorV;
varying vec2 vTexCoord;
varying vec2 vSurface;
void main() {
    vec3 shift = vec3(0.03 * (texture2D(uTexture1, fract(vSurface * 0.5 + vec2(uDisturbanceFactor, 0.0))).rg - 0.5), 0.0);
    vec2 texCoord = vTexCoord + vec2(dot(shift, uTexVectorU), dot(shift, uTexVectorV));
    gl_FragColor = vec4(0.6, 0.75, 1.0, 0.3 * uWeight * texture2D(uTexture0, texCoord).a);
}
