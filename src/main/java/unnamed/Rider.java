/*
 * Moves the player one frame at a time against track segments. update integrates position, applies
 * steering from held keys, snaps the rider onto the surface height of the current segment, and
 * switches the state between riding and airborne. On contact from the air, the velocity is rotated
 * against the segment to choose between a landing and a bounce, and checkLanding may then award
 * points for a landing after a high jump. update also flags a crash by setting
 * GameScreen.gameState to 2. The vertical axis grows upward, so being below heightAt means the
 * rider is inside the ground.
 */
package unnamed;

import java.util.Random;

import main.GameScreen;

/**
 * Rider tracks the player's body and physics for a run. It updates position/velocity each frame, handles air control and landing, detects crashes or successful slides, and manages state switching between being on a intercept or airborne.
 */
public final class Rider {
  /**
   * System time that starts the scoring window; 0 means the window has not started yet.
   */
  private long startTime;
  /**
   * Set while airborne more than 50 units above the surface; checkLanding consumes it.
   */
  private boolean highJump;
  final static int RIDING_STATE = 0;
  final static int AIR_STATE = 1;
  Vector2 velocity;
  Vector2 acceleration;
  Point2F position;
  byte state;

  public Rider(float x, float y, byte trackedState) {
    this.position = new Point2F(x, y);
    // A new rider starts airborne with zero velocity and zero acceleration.
    this.state = AIR_STATE;
    this.acceleration = new Vector2(0f, 0f);
    this.velocity = new Vector2(0f, 0f);
    highJump = false;
    startTime = 0;
  }

  private void checkLanding(TrackSegment currentSegment) {
    // Marks the man active for this frame, since update cleared the flag before its ground checks.
    Man.active = true;
    // Acts only when InstructionsScreen.tilt is nonzero. After a high jump, a landing more than
    // 3000 ms after startTime restarts the window and sets windDrift to 5 plus a random remainder
    // of 20, with tilt's sign. When progress on the segment is above 0.6, it also shows the
    // landing and adds 10 points. A landing within the window just clears highJump.
    if (InstructionsScreen.tilt != 0) {
      final float progress = Man.progressOn(currentSegment);
      if (startTime == 0) {
        startTime = System.currentTimeMillis();
      }
      if (highJump) {
        if (System.currentTimeMillis() - startTime > 3000) {
          startTime = System.currentTimeMillis();
          highJump = false;
          GameScreen.windDrift = (5 + Math.abs(new Random().nextInt()) % 20) * (InstructionsScreen.tilt > 0 ? 1 : -1);
          if (progress > 0.8f) {
            GameScreen.hud.showLanding((byte) 0);
            Hud.addScore(10);
          } else {
            if (progress > 0.6f) {
              GameScreen.hud.showLanding((byte) 0);
              Hud.addScore(10);
            }
          }
        } else {
          highJump = false;
        }
      }
    }
  }

  public final void update(TrackSegment prev, TrackSegment next) {
    // Position moves by last frame's velocity before any steering or collision, so this frame's
    // changes show up in the next frame.
    position.x += velocity.x;
    position.y += velocity.y;

    if (prev != null) {
      float turnForce;
      float turnUp;
      if (state == RIDING_STATE) {
        // On the ground, steering pushes along the segment: 0.75 of the x part of its unit
        // direction and the full y part.
        turnForce = prev.unitDirection.x * 0.75f;
        turnUp = prev.unitDirection.y;
        if (GameScreen.leftHeld) {
           velocity.x -= turnForce;
           velocity.y -= turnUp;
        }
        if (GameScreen.rightHeld) {
           velocity.x +=turnForce;
           velocity.y += turnUp;
        }
      } else if (state == AIR_STATE) {
        // In the air, the push is a fixed 0.1 on each axis, and up or down adds or removes 0.05 of
        // vertical speed.
        turnForce = 0.1f;
        turnUp = 0.1f;
        if (GameScreen.leftHeld) {
           velocity.x -= turnForce;
           velocity.y -= turnUp;
        }
        if (GameScreen.rightHeld) {
           velocity.x += turnForce;
           velocity.y += turnUp;
        }
        if (GameScreen.upHeld) {
           velocity.y += 0.05f;
        }
        if (GameScreen.downHeld) {
           velocity.y -= 0.05f;
        }
      }
    }

    // Counts as a crash when the next segment ends far below (end.y < -100) after a segment that
    // starts above 0, and the rider has sunk more than 15 units below the surface.
    if (prev != null && next != null && next.end.y < -100.0F && prev.start.y > 0.0F) {
      float yy = prev.heightAt(position.x);
      if (position.y < yy - 15.0F) {
        GameScreen.gameState = 2;
      }
    }

    if (GameScreen.phase == 0 && position.y < -80.0F) {
      GameScreen.gameState = 2;
    }

    // Cleared every frame; only checkLanding turns it back on.
    Man.active = false;
    if (GameScreen.gameState != 2 && prev != null) {
      float y = prev.heightAt(position.x);
      if (state == RIDING_STATE) {
        // While riding, the rider is snapped back onto the surface and given acceleration along
        // the slope. The push is stronger when moving left (0.3, 0.5) than right (0.2, 0.4), and
        // it is negated on segments with positive slope.
        if (position.y < y) {
          position.y = y;
          if (prev.slope > 0) {
            if (velocity.x > 0) {
              acceleration.x = -prev.unitDirection.x * 0.2f;
              acceleration.y = -prev.unitDirection.y * 0.4f;
            }
            if (velocity.x < 0) {
              acceleration.x = -prev.unitDirection.x * 0.3f;
              acceleration.y = -prev.unitDirection.y * 0.5f;
            }
          } else if (prev.slope < 0) {
            if (velocity.x > 0) {
              acceleration.x = prev.unitDirection.x * 0.2f;
              acceleration.y = prev.unitDirection.y * 0.4f;
            }
            if (velocity.x < 0) {
              acceleration.x = prev.unitDirection.x * 0.3f;
              acceleration.y = prev.unitDirection.y * 0.5f;
            }
          }
        } else if (position.y > y + 5.0F) {
          state = AIR_STATE;
        }
      } else if (state == AIR_STATE) {
        if (position.y < y) {
          position.y = y;
          Vector2 v = prev.direction;
          Vector2 n = prev.normal;
          int sign = 0;
          double theta2;
          // sign tells which side of the segment direction the velocity lies on. The angle to the
          // normal, if not positive, becomes pi + 2*angle. Rotating the velocity by that angle
          // with that sign gives tempVel, whose y decides the outcome.
          if (Vector2.angleBetween(velocity,v) >= 0.0) {
            sign = 1;
          } else {
            sign = -1;
          }
          if ((theta2 = Vector2.angleBetween(velocity,n)) <= 0.0) {
            theta2 = 3.141592502593994 + theta2 * 2.0;
          }
          Vector2 tempVel = Vector2.rotate(velocity,theta2 * sign);
          // A rotated y under 0.8 is a landing: vertical speed is set to -1, a small push along
          // the slope is added, and the state becomes riding.
          if (Math.abs(tempVel.y) < 0.8F) {
            if (prev.slope > 0) {
              acceleration.y = -prev.unitDirection.y * 0.1f;
              velocity.y = -1;
            } else if (prev.slope < 0) {
              acceleration.y = prev.unitDirection.y * 0.1f;
              velocity.y = -1;
            }
            checkLanding(prev);
            state = RIDING_STATE;
            Man.landOn(prev);
          } else if (acceleration.y < 0.2f && velocity.y < 0.2f && prev.slope != 0) {
            if (prev.slope > 0) {
              acceleration.y = -prev.unitDirection.y * 0.1f;
              velocity.y = -1;
            } else if (prev.slope < 0) {
              acceleration.y = prev.unitDirection.y * 0.1f;
              velocity.y = -1;
            }
            checkLanding(prev);
            Man.landOn(prev);
            state = RIDING_STATE;
          } else {
            // Otherwise the rider bounces: x keeps 95%, y becomes a fifth of the rotated y, and
            // the state stays airborne.
            velocity.x *= 0.95f;
            velocity.y = tempVel.y * 0.2f;
            checkLanding(prev);
            Man.landOn(prev);
          }
        } else {
          // Above the surface, gravity is a steady downward acceleration of 0.5.
          acceleration.y = -0.5f;
        }
      }
    }

    // When crossing into a new segment while riding right, the listed slope changes reset vertical
    // speed to follow next: vy = uy*|vx|/|ux|, with the sign flipped when next is not rising. For
    // example, a unit direction of (0.8, 0.6) with vx 4 gives vy 3. acceleration.y is cleared.
    if (prev != next && next != null) {
      if (state == RIDING_STATE) {
        if (velocity.x > 0.0f) {
          if ((next.slope == 0.0f && prev.slope < 0) || (next.slope > 0 && prev.slope == 0) || (next.slope > 0 && prev.slope < 0) || (next.slope > 0 && prev.slope > 0 && next.slope - prev.slope > 0.01f) || (next.slope < 0 && prev.slope < 0 && Math.abs(prev.slope) - Math.abs(next.slope) > 0.32f)) {
            if (next.slope > 0) {
              velocity.y = next.unitDirection.y * Math.abs(velocity.x) / Math.abs(next.unitDirection.x);
              acceleration.y = 0.0f;
            } else {
              velocity.y = -next.unitDirection.y * Math.abs(velocity.x) / Math.abs(next.unitDirection.x);
              acceleration.y = 0.0f;
            }
          }
        } else if (velocity.x < 0.0f && ((next.slope == 0.0f && prev.slope > 0) || (prev.slope == 0 && next.slope < 0) || (next.slope < 0 && prev.slope < 0 && Math.abs(next.slope) - Math.abs(prev.slope) > 0.01f) || (next.slope < 0 && prev.slope > 0) || (next.slope > 0 && prev.slope > 0 && Math.abs(prev.slope) - Math.abs(next.slope) > 0.32f))) {
          if (next.slope > 0) {
            velocity.y = next.unitDirection.y * Math.abs(velocity.x) / Math.abs(next.unitDirection.x);
            acceleration.y = 0.0f;
          } else {
            velocity.y = -next.unitDirection.y * Math.abs(velocity.x) / Math.abs(next.unitDirection.x);
            acceleration.y = 0.0f;
          }
        }
      }
    }

    // Applies acceleration to velocity, then damps vertical speed and vertical acceleration by 1%
    // per frame. Leftward speed and leftward acceleration shrink by 10% per frame.
    velocity.x += acceleration.x;
    velocity.y += acceleration.y;
    velocity.y *= 0.99f;
    acceleration.y*= 0.99f;
    if (velocity.x < 0) {
      velocity.x*=0.9f;
    }
    if (acceleration.x < 0) {
      acceleration.x*= 0.9f;
    }
    // Speed is clamped to ±30 vertically and ±20 horizontally.
    if (velocity.y > 30.0f) {
      velocity.y = 30.0f;
    }
    if (velocity.y < -30.0f) {
      velocity.y = -30.0f;
    }

    if (velocity.x > 20.0f) {
      velocity.x = 20.0f;
    }
    if (velocity.x < -20.0f) {
      velocity.x = -20.0f;
    }
    // Being more than 50 units above the surface while airborne sets highJump for checkLanding.
    if (state == AIR_STATE && prev != null && position.y > prev.heightAt(position.x) + 50.0F) {
      highJump = true;
    }

    // Boosting adds 3 to the vertical speed and 2 to the vertical acceleration each frame. While
    // riding, vertical speed is also held at 3 or more.
    if (GameScreen.boosting) {
      velocity.y += 3.0f;
      acceleration.y += 2.0f;
      if (state == RIDING_STATE) {
        if(velocity.y < 3.0f)
          velocity.y = 3.0f;
      }
    }
  }
}
