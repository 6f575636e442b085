/*
 * Tag Manager variable that compares two numbers. Given exactly the params left, operator and
 * right, it parses both sides as doubles and returns "true" or "false" for >, = or <. Any missing,
 * extra or unparsable input yields the empty string instead.
 */
package com.cymerio.android.firebase;

import androidx.annotation.Keep;

import com.google.android.gms.tagmanager.CustomVariableProvider;

import java.util.Map;

@Keep
public class FdCompareNumbers implements CustomVariableProvider {
    private static final String LEFT = "left";
    private static final String OPERATOR = "operator";
    private static final String RIGHT = "right";

    /**
     * True only for the strings ">", "<" and "="; any other value, including null, fails.
     */
    private boolean isValidOperator(Object object) {
        return (object instanceof String) &&
                (">".equals(object)) ||
                ("<".equals(object) ||
                        ("=".equals(object)));
    }

    @Override
    public String getValue(Map<String, Object> params) {
        String result = "";

        // Exactly three entries are required, so an extra key returns "" even when all three
        // needed keys are present.
        if (params == null || params.size() != 3) {
            return result;
        }

        Object leftVal = params.get(LEFT);
        Object rightVal = params.get(RIGHT);
        Object operatorVal = params.get(OPERATOR);

        if (!isValidOperator(operatorVal) || leftVal == null || rightVal == null) {
            return result;
        }

        // String.valueOf lets both numbers and numeric strings work: a Double 2 becomes "2.0" and
        // parses back to 2.0.
        String leftStr = String.valueOf(leftVal);
        String rightStr = String.valueOf(rightVal);

        try {
            // A parse failure, such as left "abc", is caught below and leaves result as "".
            double valLeft = Double.parseDouble(leftStr);
            double valRight = Double.parseDouble(rightStr);

            // Maps the operator to an id first; the validation above guarantees one of the three
            // cases matches.
            int operatorId = -1;
            switch (((String) operatorVal)) {
                case ">":
                    operatorId = 0;
                    break;
                case "=":
                    operatorId = 1;
                    break;
                case "<":
                    operatorId = 2;
                    break;
            }

            switch (operatorId) {
                case 0:
                    //valLeft should be GREATER THAN valRight
                    if (valLeft > valRight) {
                        result = "true";
                    } else {
                        result = "false";
                    }
                    break;
                // The comparison is exact on doubles: "1" and "1.0" give "true". A parsed "NaN"
                // gives "false" for every operator.
                case 1:
                    //valLeft should be EQUAL to valRight
                    if (valLeft == valRight) {
                        result = "true";
                    } else {
                        result = "false";
                    }
                    break;
                case 2:
                    //valLeft should be LOWER THAN valRight
                    if (valLeft < valRight) {
                        result = "true";
                    } else {
                        result = "false";
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }

        return result;
    }
}
