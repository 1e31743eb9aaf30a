/*
 * Maps tool names to drawable resource ids for the toolbar. toolNames holds the five tool names in
 * a fixed order. toolIconRes returns an id for any name, falling back to one shared id, while
 * toolBadgeRes returns null for names that have no badge.
 */
package overlay;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class ToolResources {
    public static final List<String> toolNames = CollectionsKt.listOf("ink", "ballpoint", "mark", "eraser", "lasso");

    /**
     * Follows the usual string-switch pattern: hashCode picks a case and equals confirms it.
     * Unknown names, hash collisions and "ballpoint" all reach the final return, and a null name
     * throws at hashCode.
     */
    public static int toolIconRes(String str) {
        switch (str.hashCode()) {
            case -1295138164:
                if (str.equals("eraser")) {
                    return 2131165334;
                }
                break;
            case 104422:
                if (str.equals("ink")) {
                    return 2131165335;
                }
                break;
            case 3344077:
                if (str.equals("mark")) {
                    return 2131165338;
                }
                break;
            case 102744186:
                if (str.equals("lasso")) {
                    return 2131165337;
                }
                break;
            case 776943345:
                // The ballpoint pen uses the default icon
                str.equals("ballpoint");
                break;
        }
        return 2131165332;
    }

    /**
     * Uses the same hash-then-equals check written as nested ifs. Only "ink", "mark" and
     * "ballpoint" return an id; "eraser", "lasso" and any other name return null, meaning no badge
     * id.
     */
    public static Integer toolBadgeRes(String str) {
        int hashCode = str.hashCode();
        if (hashCode != 104422) {
            if (hashCode != 3344077) {
                if (hashCode == 776943345 && str.equals("ballpoint")) {
                    return Integer.valueOf(2131165333);
                }
            } else if (str.equals("mark")) {
                return Integer.valueOf(2131165339);
            }
        } else if (str.equals("ink")) {
            return Integer.valueOf(2131165336);
        }
        return null;
    }
}
