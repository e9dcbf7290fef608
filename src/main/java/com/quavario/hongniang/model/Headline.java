package com.quavario.hongniang.model;

/**
 * 头条属性
 */
public class Headline {
    /**
     * 图片链接
     */
    public String img;

    /**
     * 外链地址
     */
    public String link;
}
