/*
 * Encodes bytes to standard Base64 text with '=' padding; a static block also fills a 256-entry
 * decode table that maps each alphabet character to its 6-bit value and every other byte to -1.
 */
package com.velvevel.ixrivel.util;

/**
 * Base64 转码
 */
public class Base64 {
    /**
     * Base64 字符表，下标 64 为补位字符 '='
     */
    private static char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray();
    /**
     * 将以Base64表示的字符转转换成byte,目的是decode
     */
    private static byte[] DECODE_TABLE = new byte[256];

    //------ decode
    static {
        //默认值 -1 表示非Base64字符
        for(int i=0; i<256; i++){
            DECODE_TABLE[i] = (byte)-1;
        }
        //A-Z在ASCII中的范围是65~90
        for(int i=65; i<=90; i++){
            DECODE_TABLE[i] = (byte)(i-65);
        }
        //a-z在ASCII中的范围是97~122
        for(int i=97; i<=122; i++){
            DECODE_TABLE[i] = (byte)(i-97+26);
        }
        //0-9在ASCII中的范围是48~57
        for(int i=48; i<=57; i++){
            DECODE_TABLE[i] = (byte)(i-48+52);
        }

        //'+' 对应 62，'/' 对应 63
        DECODE_TABLE[43] = 62;
        DECODE_TABLE[47] = 63;

    }

    //------ encode
    /**
     * Base64 编码
     */
    public static String encode(byte[] data){

        // 按4对齐
        int len = (data.length + 2) / 3*4;
        // Output length is the byte count rounded up to a multiple of 3, times 4/3: 4 bytes give
        // (4+2)/3*4 = 8 chars, and empty input gives "".
        char[] charArray = new char[len];

        //每3个字节组成24位，编码为4个字符
        for(int i=0,j=0; i<data.length; i+=3,j+=4){
            boolean data2Exist = false;
            boolean data3Exist = false;

            // After the next shift, the first byte sits in bits 16-23, the second in bits 8-15 and
            // the third in bits 0-7, which forms one 24-bit group.
            int composed = ((data[i] & 0xFF) << 8);

            if((i+1)<data.length){
                // 0xFF->1111 1111 按位与运算，&  两个都为1，才为1
                composed = composed | (data[i+1] & 0xFF);
                data2Exist = true;
            }

            composed = composed << 8;
            if((i+2)<data.length){
                composed = composed | (data[i+2] & 0xFF);
                data3Exist = true;
            }
            // 0x3F = 0011 1111，每次取低6位
            charArray[j+3] = ALPHABET[data3Exist ? (composed & 0x3F) : 64];
            composed = composed >> 6;
            charArray[j + 2] = ALPHABET[data2Exist ? (composed & 0x3F) : 64];
            composed = composed >> 6;
            charArray[j + 1] = ALPHABET[composed & 0x3F];
            composed = composed >> 6;
            charArray[j + 0] = ALPHABET[composed & 0x3F];


        }

        return new String(charArray);

    }
}
