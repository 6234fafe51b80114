package unnamed;

import java.text.CharacterIterator;

public final class CharSequenceIterator implements CharacterIterator {
   public int position;
   public final CharSequence text;
   public final int endIndex;

   public CharSequenceIterator(CharSequence text, int endIndex) {
        this.text = text;
        this.endIndex = endIndex;
        position = 0;
   }

   public final Object clone() {
      try {
         return super.clone();
      } catch (CloneNotSupportedException e) {
         throw new InternalError();
      }
   }

   public final char current() {
        CharSequence s = text;
        int idx = position;
        return idx == endIndex ? CharacterIterator.DONE : s.charAt(idx);
   }

   public final char first() {
      position = 0;
      return this.current();
   }

   public final int getBeginIndex() {
      return 0;
   }

   public final int getEndIndex() {
      return endIndex;
   }

   public final int getIndex() {
      return position;
   }

   public final char last() {
      if (endIndex == 0) {
         position = endIndex;
         return DONE;
      } else {
         position = endIndex - 1;
         return text.charAt(position);
      }
   }

   public final char next() {
      ++position;
      int idx = position;
      if (idx >= endIndex) {
         position = endIndex;
         return DONE;
      } else {
         return text.charAt(position);
      }
   }

   public final char previous() {
        int idx = position;
        if (idx <= 0) {
            return CharacterIterator.DONE;
        }
        position = idx - 1;
        return text.charAt(position);
   }

   public final char setIndex(int index) {
      if (index <= endIndex && index >= 0) {
         position = index;
         return this.current();
      } else {
         throw new IllegalArgumentException("invalid position");
      }
   }
}
