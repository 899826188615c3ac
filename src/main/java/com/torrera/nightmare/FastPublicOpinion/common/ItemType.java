/*
 * Annotation type holding two int item-kind constants, 0 and 1.
 */
package com.torrera.nightmare.FastPublicOpinion.common;

public @interface ItemType {
    int TYPE_FIRST = 0;
    int TYPE_SECOND = 1;
}
