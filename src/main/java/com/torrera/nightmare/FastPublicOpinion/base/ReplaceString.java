/*
 * Holds the Replace enum, which names two values, Fast and Public.
 */
package com.torrera.nightmare.FastPublicOpinion.base;

public final class ReplaceString {

    public enum Replace {
        /**
         * 快讯
         */
        Fast,
        /**
         * 舆情
         */
        Public
    }
}
