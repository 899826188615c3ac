package com.torrera.nightmare.FastPublicOpinion.utils;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.XMLReader;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * 处理富文本里的 spanExt 标签 (由 font 改名而来), 按它的 color 与 size 属性上色、设字号
 */
public class HtmlTagHandler implements Html.TagHandler {

    private static final String TAG_NAME = "spanExt";

    /** Start offset, colour and size of each open spanExt, innermost last. */
    private final Deque<Object[]> openTags = new ArrayDeque<>();

    public static Html.TagHandler getTagHandler() {
        return new HtmlTagHandler();
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!TAG_NAME.equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            openTags.push(new Object[]{output.length(), attribute(xmlReader, "color"), attribute(xmlReader, "size")});
            return;
        }
        if (openTags.isEmpty()) {
            return;
        }
        Object[] open = openTags.pop();
        int start = (Integer) open[0];
        int end = output.length();
        if (start >= end) {
            return;
        }
        try {
            if (open[1] != null) {
                output.setSpan(new ForegroundColorSpan(Color.parseColor((String) open[1])), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (open[2] != null) {
                output.setSpan(new AbsoluteSizeSpan(Integer.parseInt(((String) open[2]).replaceAll("\\D", "")), true),
                        start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (IllegalArgumentException e) {
            // An unreadable colour or size leaves the text as it is.
        }
    }

    /**
     * Html hands the tag to this handler without its attributes, so they are read from the
     * parser's current element.
     */
    private static String attribute(XMLReader xmlReader, String name) {
        try {
            Object element = field(xmlReader, "theNewElement");
            Object attributes = field(element, "theAtts");
            String[] data = (String[]) field(attributes, "data");
            int length = (Integer) field(attributes, "length");
            for (int i = 0; i < length; i++) {
                if (name.equalsIgnoreCase(data[i * 5 + 1])) {
                    return data[i * 5 + 4];
                }
            }
        } catch (Exception e) {
            // No attributes can be read from this parser.
        }
        return null;
    }

    private static Object field(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
