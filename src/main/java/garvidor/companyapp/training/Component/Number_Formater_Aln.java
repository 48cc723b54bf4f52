package garvidor.companyapp.training.Component;

/**
 * Writes numbers with Persian digits.
 */
public class Number_Formater_Aln {

    /** Latin digits to Persian ones: "1403/02/05" gives "۱۴۰۳/۰۲/۰۵". */
    public String replaceEngToArb(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            out.append(c >= '0' && c <= '9' ? (char) ('۰' + (c - '0')) : c);
        }
        return out.toString();
    }
}
