/*
 * Serializable type with no fields or methods.
 */
package com.yc.english.main.model.domain;

import java.io.Serializable;

public class SlideInfo implements Serializable {
}
