package unnamed;

public final class CloneableState implements Cloneable {
   public boolean enabled;
   public int count;

   @Override
   public final CloneableState clone() {
      try {
         return (CloneableState)super.clone();
      } catch (CloneNotSupportedException e) {
         // Cannot be reached because the class implements Cloneable; the copy is shallow.
         throw new AssertionError();
      }
   }
}
