/*
 * Implements an equality test (mode 0) and an inequality test (any other mode) for the comparison
 * framework. The same mode decides the operator name, the result test on an int, reference
 * comparison and string comparison. Every method simply negates the mode-0 result for the other
 * mode, so the two stay exact opposites.
 */
package ads.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class ComparisonOperator extends ComparisonBase {
    public final int mode;

    public ComparisonOperator(Operand op1, Operand op2, int mode) {
        super(op1, op2, 1);
        this.mode = mode;
    }

    @Override
    public final String getName() {
        return switch (mode) {
            case 0 -> StringFog.decrypt("", "");
            default -> StringFog.decrypt("", "");
        };
    }

    @Override
    public final boolean test(int i) {
        return switch (mode) {
            case 0 -> {
                yield i == 0;
            }
            default -> {
                yield i != 0;
            }
        };
    }

    @Override
    public final boolean compareReference(Object obj1, Object obj2) {
        // Compares identity with ==, not equals, so two equal but distinct objects count as
        // different in mode 0.
        return switch (mode) {
            case 0 -> {
                yield obj1 == obj2;
            }
            default -> {
                yield obj1 != obj2;
            }
        };
    }

    @Override
    public final boolean compareString(String s1, String s2) {
        // Uses String.equals on s1, so a null s1 throws NullPointerException in both modes, while
        // a null s2 just compares unequal.
        return switch (mode) {
            case 0 -> {
                yield s1.equals(s2);
            }
            default -> {
                yield !s1.equals(s2);
            }
        };
    }
}
