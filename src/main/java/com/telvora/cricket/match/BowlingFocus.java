/*
 * Three bowling focus options, each with a display label; next() steps NORMAL to PACE to LENGTH
 * and back to NORMAL, so repeated calls cycle through all three.
 */
package com.telvora.cricket.match;

public enum BowlingFocus {
      NORMAL("normal"), PACE("pace"), LENGTH("length");
      public final String label;

      BowlingFocus(String label) {
          this.label = label;
      }

    public BowlingFocus next() {
        BowlingFocus focus = NORMAL;
        switch (this) {
            case LENGTH:
                focus = NORMAL;
                break;
            case NORMAL:
                focus = PACE;
                break;
            case PACE:
                focus = LENGTH;
                break;
            default:
                break;
        }
        return focus;
    }
}
