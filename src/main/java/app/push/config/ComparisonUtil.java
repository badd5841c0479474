/*
 * Orders two lists of comparable structs by size first, then by the first unequal element pair.
 * Equal sizes and elements give 0.
 */
package app.push.config;

import java.util.List;

/**
 * Orders lists of structs: the shorter list first, then element by element.
 */
public class ComparisonUtil {
    @SuppressWarnings("unchecked")
    public static int compare(List<? extends Comparable> a, List<? extends Comparable> b) {
        int cmp = Integer.compare(a.size(), b.size());
        // The loop stops at the first nonzero result, so lists of different size compare no
        // elements.
        for (int i = 0; cmp == 0 && i < a.size(); i++) {
            cmp = a.get(i).compareTo(b.get(i));
        }
        return cmp;
    }
}
