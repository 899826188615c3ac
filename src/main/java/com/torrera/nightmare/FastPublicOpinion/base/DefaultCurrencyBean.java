/*
 * Declares a subclass of CurrencyBean that adds no fields or methods.
 */
package com.torrera.nightmare.FastPublicOpinion.base;

import com.torrera.nightmare.FastPublicOpinion.bean.CurrencyBean;

public class DefaultCurrencyBean extends CurrencyBean {
}
