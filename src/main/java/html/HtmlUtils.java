/*
 * Inserts a JavaScript snippet, wrapped in a script element, into an HTML string. It first records
 * the spans of HTML comments, then tries insertion after or before matches of seven
 * ScriptInsertion patterns in a fixed order, and returns the result of the first attempt that
 * succeeds. If none succeeds, the script element is placed in front of the whole document.
 */
package html;

import java.util.ArrayList;
import java.util.regex.Pattern;

import scripts.ScriptState;

import unnamed.TextSizes;

import validation.Checks;

public abstract class HtmlUtils {

    public static final ScriptState instance = new ScriptState();


    public static String injectScript(String js, String html) {

        Pattern pattern = ScriptInsertion.SECOND_PATTERN;
        String scriptTag = "<script type=\"text/javascript\">" + js + "</script>";
        Checks.requireNotEmpty(html, "HTML is null or empty");

        // Ranges of HTML comments as {start, end} pairs
        ArrayList commentRanges = new ArrayList<>();
        int length = html.length();
        int position = 0;
        while (position < length) {
            // Each span runs from the index of <!-- to the index where --> starts. Example: for
            // a<!--x-->b the span is {1, 6} and scanning resumes at 9; no further <!-- is found
            // there, so the loop ends.
            int commentStart = html.indexOf("<!--", position);
            if (commentStart >= 0) {
                int commentEnd = html.indexOf("-->", commentStart);
                if (commentEnd >= 0) {
                    commentRanges.add(new int[]{commentStart, commentEnd});
                    position = commentEnd + 3;
                    continue;
                }
                // An unclosed comment is taken to run to the end of the text, and scanning stops.
                commentRanges.add(new int[]{commentStart, length});
            }
            position = length;
        }
        int[][] ranges = (int[][]) commentRanges.toArray(new int[0][2]);

        StringBuilder builder = new StringBuilder(TextSizes.sum(html.length(), 16, scriptTag));
        // Every attempt gets the comment spans and the same builder. The order of attempts sets
        // precedence: after FIRST, before SECOND, after THIRD, before FOURTH, after FIFTH, before
        // SIXTH, before SEVENTH.
        if (ScriptInsertion.insertAfterMatch(html, builder, ScriptInsertion.FIRST_PATTERN, scriptTag, ranges)) {
            return builder.toString();
        }
        if (ScriptInsertion.insertBeforeMatch(html, builder, ScriptInsertion.SECOND_PATTERN, scriptTag, ranges)) {
            return builder.toString();
        }
        if (ScriptInsertion.insertAfterMatch(html, builder, ScriptInsertion.THIRD_PATTERN, scriptTag, ranges)) {
            return builder.toString();
        }
        if (ScriptInsertion.insertBeforeMatch(html, builder, ScriptInsertion.FOURTH_PATTERN, scriptTag, ranges)) {
            return builder.toString();
        }
        if (ScriptInsertion.insertAfterMatch(html, builder, ScriptInsertion.FIFTH_PATTERN, scriptTag, ranges)) {
            return builder.toString();
        }
        if (ScriptInsertion.insertBeforeMatch(html, builder, ScriptInsertion.SIXTH_PATTERN, scriptTag, ranges)) {
            return builder.toString();
        }
        if (ScriptInsertion.insertBeforeMatch(html, builder, ScriptInsertion.SEVENTH_PATTERN, scriptTag, ranges)) {
            return builder.toString();
        }
        return scriptTag.concat(html);

    }
}
