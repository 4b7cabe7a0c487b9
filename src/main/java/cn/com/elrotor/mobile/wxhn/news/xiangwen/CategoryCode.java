/*
 * Holds the platform's numeric codes for the three question kinds and builds the entries of the
 * kind filter from those same codes, so the filter and the submitted codes always agree.
 */
package cn.com.elrotor.mobile.wxhn.news.xiangwen;

import cn.com.elrotor.mobile.wxhn.news.db.xiangwen.XW_area;

import java.util.ArrayList;
import java.util.List;

/**
 * The kinds of xiangwen question (complaint, consultation, suggestion), as the platform numbers
 * them, and the kinds the question list filters by; a consultation has no area.
 */
public class CategoryCode {
    /**
     * The codes run 1 to 3, and getTypeAreas lists them in this order, so a filter position is the
     * code minus one: position 0 is COMPLAINT (1).
     */
    private static final int COMPLAINT = 1;
    private static final int CONSULTATION = 2;
    private static final int SUGGESTION = 3;

    public static int getComplaintId() {
        return COMPLAINT;
    }

    public static int getConsultationId() {
        return CONSULTATION;
    }

    public static int getSuggestionId() {
        return SUGGESTION;
    }

    /**
     * The kind whose questions have no area.
     */
    public static String getDefaultAreaId() {
        // Returned as text because area ids are strings; the result is "2".
        return String.valueOf(CONSULTATION);
    }

    public static List<XW_area> getTypeAreas() {
        List<XW_area> kinds = new ArrayList<>();
        // Each pair is a code with its label, in code order, and becomes one XW_area with DID and
        // name set.
        String[][] named = {{String.valueOf(COMPLAINT), "投诉"}, {String.valueOf(CONSULTATION), "咨询"}, {String.valueOf(SUGGESTION), "建议"}};
        for (String[] kind : named) {
            XW_area area = new XW_area();
            area.setDID(kind[0]);
            area.setName(kind[1]);
            kinds.add(area);
        }
        return kinds;
    }
}
