/*
 * Parses a small template language and renders it against a map of named values. Plain text is
 * scanned for top-level {...} blocks, and each block is parsed into a child Macros. A braced
 * source is one of three forms: {field}, {field#formatter} or {field?"then":"else"}. Rendering
 * swaps each child's exact source text for its own rendering, recursing through nested branches.
 * Children are matched by source string, so two identical blocks share one child.
 */
package pro.task24worker;

import android.text.Html;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import pro.task24worker.utils.Utils;

public class Macros {
    final String TAG = "Macros";

    private String source;
    private ArrayList<Macros> thenMacros;
    private ArrayList<Macros> elseMacros;
    private String thenText;
    private String elseText;
    private String field;
    private Formatter formatter;

    final String FORMAT_DATE_DEFAULT = "dd MMM HH:mm";

    /**
     * Anything not both starting with { and ending with } is treated as plain text with embedded
     * macros, and field stays null.
     */
    public Macros(String in) throws Exception {
        source = in;
        if (!in.startsWith("{") || !in.endsWith("}")) {
            thenText = in;

            // collect the top-level {...} macros nested in plain text
            int startln =-1;
            int p1, p2;
            int k = 0, startindex=0;
            // k tracks brace depth, so in "a {x?\"{y}\"} b" the inner {y} stays inside the outer
            // block, and the child is built from the whole "{x?\"{y}\"}".
            do {
                p1 = in.indexOf("{", startindex);
                p2 = in.indexOf("}", startindex);
                if (p1==-1 && p2==-1) break;

                if (p1!=-1 && (p2==-1 || p1<p2)) {
                    startindex = p1+1;
                    if (k==0) startln = p1;
                    k++;
                } else {
                    startindex = p2+1;
                    k--;
                    if (k==0) {
                        String mcr = in.substring(startln, p2+1);

                        // A duplicate block (same source text) is skipped, because one replace
                        // call in toString already covers every copy.
                        Macros macros = new Macros(mcr);
                        boolean found = false;
                        if (thenMacros != null) {
                            for (Macros m : thenMacros) {
                                if (m.equals(macros)) {
                                    found = true;
                                    break;
                                }
                            }
                        }
                        if (!found) {
                            if (thenMacros == null) thenMacros = new ArrayList<Macros>();
                            thenMacros.add(macros);
                        }
                    } else {
                        // An unmatched closing brace resets the depth to zero instead of going
                        // negative, so later blocks can still be found.
                        if (k < 0) k = 0;
                    }
                }

            } while (true);

            return;
        }

        thenText = "";
        elseText = "";
        // The '?' test comes before '#', so a '#' inside a conditional's branch text never becomes
        // a formatter.
        int p = in.indexOf('?');
        if (p==-1) {
            p = in.indexOf('#');
            if (p==-1) {
                field = in.substring(1,in.length()-1).trim();
            } else {
                field = in.substring(1,p).trim();
                formatter = new Formatter(in.substring(p+1,in.length()-1),field);
            }
            return;
        }

        field = in.substring(1,p).trim();

        String vals = in.substring(p+1).trim();

        // Branch values written as \"...\" are unescaped to plain quotes before the quote scan.
        if (vals.startsWith("\\")) vals = vals.replaceAll("\\\\\"","\"");

        // The then branch is the text between the opening quote and the first unescaped closing
        // quote. It is parsed again as a child, so it can hold further macros.
        p = indexOfQuot(vals);
        thenText = vals.substring(1, p).trim();
        thenMacros = new ArrayList<Macros>();
        thenMacros.add(new Macros(thenText));

        // The else part is optional: with no ':' after the then branch, elseText stays "" and
        // elseMacros stays null.
        p = vals.indexOf(':',p);
        if (p==-1) {
            return;
        }

        vals = vals.substring(p+1).trim();

        p = indexOfQuot(vals);
        elseText = vals.substring(1, p).trim();
        elseMacros = new ArrayList<Macros>();
        elseMacros.add(new Macros(elseText));
    }

    private String getSource() {
        return source;
    }

    /**
     * With no field, the whole source is rendered by replacing each child's source. Otherwise the
     * value of field in params chooses the then or else branch, and a missing key counts as empty.
     */
    public String toString(HashMap<String, Object> params) {
        String res;
        if (field==null) {
            res = source;
            if (thenMacros != null) {
                for (Macros m : thenMacros) {
                    res = res.replace(m.getSource(), m.toString(params));
                }
            }
            return res;
        }

        Object value=null;
        boolean useThen=false;
        if (params.containsKey(field)) {
            value = params.get(field);
            if (!isEmpty(value, field)) useThen=true;
        }

        if (useThen) {
            res = thenText;
            // An empty then branch shows the value itself. A java.util.Date (exact class only)
            // gets the default pattern, and any other value uses the formatter or toString.
            if (res.length() == 0 && value != null) {
                if (formatter == null) {
                    if (value.getClass() == java.util.Date.class) {
                        res = (new SimpleDateFormat(FORMAT_DATE_DEFAULT, Locale.getDefault())).format((java.util.Date)value);
                    } else {
                        res = value.toString();
                    }
                } else {
                    res = formatter.toString(value);
                }
            }
            if (thenMacros != null) {
                // In a conditional, the child's source equals thenText, so this replace swaps the
                // whole branch for its rendered form.
                for (Macros m : thenMacros) {
                    res = res.replace(m.getSource(), m.toString(params));
                }
            }
        } else {
            res = elseText;
            if (elseMacros != null) {
                for (Macros m : elseMacros) {
                    res = res.replace(m.getSource(), m.toString(params));
                }
            }
        }

        return res;
    }

    /**
     * Null, blank, "null" and "false" are empty. A number that parses to zero is empty only for
     * the field "noncash": "0" is empty there but non-empty for any other field.
     */
    private boolean isEmpty(Object value, String field) {
        boolean empty = true;
        if (value != null) {
            String str = value.toString().trim();
            if (str.length() != 0 && !str.equals("null") && !str.equals("false")) {
                empty = false;

                try {
                    float number = Float.parseFloat(str);
                    if (field.equals("noncash")) {
                        if (number == 0) empty = true;
                    } else {
                        if (number == 0) empty = false;
                    }
                } catch (Exception e) {}
            }
        }

        return empty;
    }

    /**
     * Returns the index of the first '"' after position 0 that has no backslash before it. For
     * "a\"b" written with its quotes, the quote at 3 follows '\', so 5 is returned. It throws if
     * the text does not open with a quote or never closes.
     */
    private int indexOfQuot(String s) throws Exception {
        if (!s.startsWith("\"")) {
                throw new Exception(s + ": неверный формат макроса. Значения должны быть оформлены в \"\"");
        }

        int p = -1;
        int n = 1;
        for ( ; n<s.length(); n = p + 1) {
            p = s.indexOf('"',n);
            if (p==-1) {
                throw new Exception(s + ": неверный формат макроса. Не найдена закрывающая \"");
            }

            if (s.substring(p-1,p).equals("\\")) continue;

            break;
        }

        // Catches a closing quote that was escaped and came last, such as a value ending in \"
        // with nothing after it.
        if (n>=s.length()) {
            throw new Exception(s + ": неверный формат макроса. Не найдена закрывающая \"");
        }

        return p;
    }

    /**
     * Equality uses source text only, which is what the duplicate check in the constructor relies
     * on.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (obj == null) return false;
            if (getClass() != obj.getClass()) return false;

            return source.equals(((Macros)obj).getSource());
        }
    }

    /**
     * A formatter string starts with s, n or d, and the characters after the first one go into
     * misc; any other start throws.
     */
    private class Formatter {
        private String type;
        private String misc;
        private String field;

        public Formatter(String in, String field) throws Exception {
            if (in.length() <= 0) {
                throw new Exception(in + ": неверный формат форматтера");
            }

            type = in;
            if (type.startsWith("s") || type.startsWith("n") || type.startsWith("d")) {

            } else {
                throw new Exception(in + ": неверный формат форматтера");
            }

            misc = in.substring(1);

            this.field = field;
        }

        public String toString(Object obj) {
            String s;
            if (type.startsWith("s"))  {
                // s renders the value as HTML and keeps only the resulting plain text.
                s = Html.fromHtml(obj.toString()).toString();
            } else if (type.startsWith("d")) {
                // d uses misc as a SimpleDateFormat pattern, or the default when misc is empty; a
                // non-Date value is parsed with Utils.parseSQLDatetime, given the current time as
                // its second argument.
                String fmt;
                if (misc.length()==0) {
                    fmt = FORMAT_DATE_DEFAULT;
                } else {
                    fmt = misc;
                }
                if (obj.getClass() == java.util.Date.class) {
                    s = (new SimpleDateFormat(fmt, Locale.getDefault())).format((java.util.Date)obj);
                } else {
                    s = (new SimpleDateFormat(fmt, Locale.getDefault())).format(Utils.parseSQLDatetime(obj.toString(), new java.util.Date()));
                }
            } else if (type.startsWith("n"))  {
                if (field.equals("balance")) {
                    // For balance, the currency suffix is what is left of the type after
                    // "nbalance" is removed, so "nbalance$" with 12.5 gives a limegreen "12.5$"
                    // and 0 gives an orangered "0$".
                    String currency = type.replaceAll("nbalance","");
                    if (Float.parseFloat(obj.toString())>0) {
                        s = "<font color=\"limegreen\">" + obj.toString() + currency + "</font>";
                    } else if (Float.parseFloat(obj.toString()) < 0) {
                        s = "<font color=\"orangered\">" + obj.toString() + currency + "</font>";
                    } else {
                        s = "<font color=\"orangered\">" + "0" + currency + "</font>";
                    }
                } else {
                    // Other n fields must parse as an integer, or NumberFormatException escapes;
                    // zero in any written form, such as "00", is shown as "0".
                    if (Integer.parseInt(obj.toString()) == 0) {
                        s = "0";
                    } else {
                        s = obj.toString();
                    }
                }
            } else {
                s = obj.toString();
            }
            return s;
        }
    }
}
