/*
 * Copies 38 raw-resource ids from the generated R class into static int fields when the class
 * initialises. The numbers pair up: loadResources stores textN and labelN into the same-named
 * property of the vertex and fragment holders, so both sources of one program share a number. The
 * numbering follows the property order of VertexShaders and FragmentShaders.
 */
package app.engine;

import com.beldadex.staratlas.R;

/**
 * Raw text resources of the shader sources: text01..text19 hold the vertex shaders, label1..label19
 * the fragment shaders, read by ShaderLoader.
 */
public abstract class RawIds {

    /**
     * Number 1 feeds starField in both holders. Adding a program means adding a textNN field, a
     * labelN field and a matching property in each holder, then a pair of reads in loadResources.
     */
    public static int text01 = R.raw.text01;
    public static int text02 = R.raw.text02;
    public static int text03 = R.raw.text03;
    public static int text04 = R.raw.text04;
    public static int text05 = R.raw.text05;
    public static int text06 = R.raw.text06;
    public static int text07 = R.raw.text07;
    public static int text08 = R.raw.text08;
    public static int text09 = R.raw.text09;
    public static int text10 = R.raw.text10;
    public static int text11 = R.raw.text11;
    public static int text12 = R.raw.text12;
    public static int text13 = R.raw.text13;
    public static int text14 = R.raw.text14;
    public static int text15 = R.raw.text15;
    public static int text16 = R.raw.text16;
    public static int text17 = R.raw.text17;
    public static int text18 = R.raw.text18;
    public static int text19 = R.raw.text19;
    /**
     * The fragment ids drop the leading zero, so label1 pairs with text01 and label19 with text19,
     * the ocean program.
     */
    public static int label1 = R.raw.label1;
    public static int label2 = R.raw.label2;
    public static int label3 = R.raw.label3;
    public static int label4 = R.raw.label4;
    public static int label5 = R.raw.label5;
    public static int label6 = R.raw.label6;
    public static int label7 = R.raw.label7;
    public static int label8 = R.raw.label8;
    public static int label9 = R.raw.label9;
    public static int label10 = R.raw.label10;
    public static int label11 = R.raw.label11;
    public static int label12 = R.raw.label12;
    public static int label13 = R.raw.label13;
    public static int label14 = R.raw.label14;
    public static int label15 = R.raw.label15;
    public static int label16 = R.raw.label16;
    public static int label17 = R.raw.label17;
    public static int label18 = R.raw.label18;
    public static int label19 = R.raw.label19;
}
