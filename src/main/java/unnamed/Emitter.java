/*
 * Keeps a fixed pool of particles reused as a ring, plus a table of Body recipes that set each
 * spawned particle's lifetime, start position and velocity ranges. The constructor asks the
 * subclass for sizes, allocates both arrays, then asks it to fill the recipes. spawn fills slots,
 * tick moves the live ones, and each expired slot is handed to recycle.
 */
package unnamed;

/**
 * Generic particle emitter system: defines particle slots, path recipes, and spawning/recycling logic. Subclasses configure sizes and patterns; emitters then spawn particles with randomized direction, velocity, and lifetime.
 */
public abstract class Emitter {
  Particle[] slots;
  int poolSize;
  Body[] paths;
  int pathCount;
  private int nextIndex;
  private int activeIndex;

  public abstract void defineSizes();

  public abstract void createPaths();

  /**
   * pathNum is 1-based. Each new particle takes the slot at nextIndex, which wraps modulo
   * poolSize, so once the ring comes round a slot is overwritten even if it is still live. With a
   * source particle, the new one starts at the source's position with its velocity plus a random
   * offset; without one, it gets a random position between start and end.
   */
  public final void spawn(byte pathNum, int n, Particle src) {
    for (int index = 0; index < n; index++) {
      Particle s = src;
      Body body = paths[pathNum - 1];
      Particle p = slots[nextIndex];
      p.ticksLeft = RandomUtil.nextInRange(body.x, body.y);
      p.gravity = RandomUtil.boundsOf(body.min, body.max);
      if (s != null) {
        p.position.x = s.position.x;
        p.position.y = s.position.y;
        p.velocity.reset();
        p.velocity.add(s.velocity);
        p.velocity.add(RandomUtil.boundsOf(body.min, body.max));
      } else {
        p.position = RandomUtil.boundsOf(body.start, body.end);
        p.velocity = RandomUtil.boundsOf(body.min, body.max);
      }
      p.pathId = body.kind;
      p.drag = 1;
      p.gravity = Axes.GRAVITY;
      p.acceleration.reset();
      nextIndex++;
      nextIndex %= poolSize;
    }
  }

  public abstract void recycle(int activeKind);

  public final void emit(int active) {
    int p = paths[activeIndex].index;
    for (int left = 0; left < p; left++) {
      spawn((byte) 0, 0, slots[active]);
    }
  }

  public final void tick(int delta) {
    for (int index = 0; index < poolSize; index++) {
      Particle particle;
      // A pathId above zero marks a live slot. Each step adds velocity to position, then adds
      // gravity plus drag-scaled acceleration to velocity, and clears acceleration.
      if ((particle = slots[index]).pathId > 0) {
        particle = slots[index];
        int modifier = 1;
        Particle member = particle;
        int ticks;
        if ((ticks = modifier) > 0) {
          member.position.addScaled(member.velocity, ticks);
          Vec2 tempVec2 = new Vec2(member.gravity);
          tempVec2.addScaled(member.acceleration, member.drag);
          member.velocity.addScaled(tempVec2, ticks);
          member.acceleration.reset();
        }
        member.ticksLeft -= modifier;
        if (member.ticksLeft < 0) {
          // On expiry, activeIndex records the zero-based path of this particle, and pathId is
          // cleared before recycle runs.
          activeIndex = slots[index].pathId - 1;
          slots[index].pathId = 0;
          recycle(index);
        }
      }
    }
  }

  public Emitter() {
    // defineSizes runs inside the superclass constructor, before subclass field initializers, so
    // it must set poolSize and pathCount itself.
    defineSizes();
    slots = new Particle[poolSize];
    for (int index = 0; index < slots.length; index++) {
      slots[index] = new Particle();
    }
    paths = new Body[pathCount];
    for (int index = 0; index < paths.length; index++) {
      paths[index] = new Body();
    }
    createPaths();
  }
}
