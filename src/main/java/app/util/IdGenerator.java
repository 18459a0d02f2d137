/*
 * Hands out ids from a shared atomic counter, cycling from 1 to 16777215 across threads.
 */
package app.util;

import java.util.concurrent.atomic.AtomicInteger;

public class IdGenerator
{
  public static final AtomicInteger counter = new AtomicInteger (1); // Start from 1, not 0

  // Max 16777215
  public static int nextId ()
  {
    int current, next;
    do
    {
      current = counter.get ();
      next = current + 1;
      if (next > 16777215) next = 1; // Reset when exceeding 16777215
    } while (!counter.compareAndSet (current, next));

    // Returns the value read before the increment, so a counter at 16777215 returns 16777215 and
    // stores 1.
    return current;
  }
}
