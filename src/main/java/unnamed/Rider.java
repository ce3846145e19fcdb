package unnamed;

import java.util.Random;

import main.GameScreen;

/**
 * Rider tracks the player's body and physics for a run. It updates position/velocity each frame, handles air control and landing, detects crashes or successful slides, and manages state switching between being on a intercept or airborne.
 */
public final class Rider {
  private long startTime;
  private boolean finished;
  final static int RIDING_STATE = 0;
  final static int AIR_STATE = 1;
  Vector2 velocity;
  Vector2 acceleration;
  Point2F position;
  byte state;

  public Rider(float x, float y, byte trackedState) {
    this.position = new Point2F(x, y);
    this.state = AIR_STATE;
    this.acceleration = new Vector2(0f, 0f);
    this.velocity = new Vector2(0f, 0f);
    new Vector2(0f, 0f);
    finished = false;
    startTime = 0;
  }

  private void checkLaunch(TrackSegment currentSegment) {
    Man.active = true;
    if (InstructionsScreen.tilt != 0) {
      final float progress = Man.progressOn(currentSegment);
      if (startTime == 0) {
        startTime = System.currentTimeMillis();
      }
      if (finished) {
        if (System.currentTimeMillis() - startTime > 3000) {
          startTime = System.currentTimeMillis();
          finished = false;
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
          finished = false;
        }
      }
    }
  }

  public final void update(TrackSegment prev, TrackSegment next) {
    position.x += velocity.x;
    position.y += velocity.y;

    TrackSegment prevCheck = prev;
    Rider rider = this;
    if (prevCheck != null) {
      float turnForce;
      float turnUp;
      final TrackSegment seg = prevCheck;
      if (rider.state == RIDING_STATE) {
        turnForce = seg.unitDirection.x * 0.75f;
        turnUp = seg.unitDirection.y;
        if (GameScreen.leftHeld) {
           rider.velocity.x -= turnForce;
           rider.velocity.y -= turnUp;
        }
        if (GameScreen.rightHeld) {
           rider.velocity.x +=turnForce;
           rider.velocity.y += turnUp;
        }
      } else if (rider.state == AIR_STATE) {
        turnForce = 0.1f;
        turnUp = 0.1f;
        if (GameScreen.leftHeld) {
           rider.velocity.x -= turnForce;
           rider.velocity.y -= turnUp;
        }
        if (GameScreen.rightHeld) {
           rider.velocity.x += turnForce;
           rider.velocity.y += turnUp;
        }
        if (GameScreen.upHeld) {
           rider.velocity.y += 0.05f;
        }
        if (GameScreen.downHeld) {
           rider.velocity.y -= 0.05f;
        }
      }
    }

    TrackSegment prevSeg = next;
    prevCheck = prev;
    Rider rider1 = this;
    if (prevCheck != null && prevSeg != null && prevSeg.end.y < -100.0F && prevCheck.start.y > 0.0F) {
      float yy = prevCheck.heightAt(rider1.position.x);
      if (rider1.position.y < yy - 15.0F) {
        GameScreen.gameState = 2;
      }
    }

    if (GameScreen.phase == 0 && rider1.position.y < -80.0F) {
      GameScreen.gameState = 2;
    }

    Man.active = false;
    prevCheck = prev;
    if (GameScreen.gameState != 2 && prevCheck != null) {
      rider = this;
      float y = prevCheck.heightAt(rider.position.x);
      if (rider.state == RIDING_STATE) {
        if (rider.position.y < y) {
          rider.position.y = y;
          if (prevCheck.slope > 0) {
            if (rider.velocity.x > 0) {
              rider.acceleration.x = -prevCheck.unitDirection.x * 0.2f;
              rider.acceleration.y = -prevCheck.unitDirection.y * 0.4f;
            }
            if (rider.velocity.x < 0) {
              rider.acceleration.x = -prevCheck.unitDirection.x * 0.3f;
              rider.acceleration.y = -prevCheck.unitDirection.y * 0.5f;
            }
          } else if (prevCheck.slope < 0) {
            if (rider.velocity.x > 0) {
              rider.acceleration.x = prevCheck.unitDirection.x * 0.2f;
              rider.acceleration.y = prevCheck.unitDirection.y * 0.4f;
            }
            if (rider.velocity.x < 0) {
              rider.acceleration.x = prevCheck.unitDirection.x * 0.3f;
              rider.acceleration.y = prevCheck.unitDirection.y * 0.5f;
            }
          }
        } else if (rider.position.y > y + 5.0F) {
          rider.state = AIR_STATE;
        }
      } else if (rider.state == AIR_STATE) {
        if (rider.position.y < y) {
          rider.position.y = y;
          Vector2 v = prevCheck.direction;
          Vector2 n = prevCheck.normal;
          double theta1;
          int temp1 = 0;
          double theta2;
          if ((theta1 = Vector2.angleBetween(rider.velocity,v)) >= 0.0) {
            temp1 = 1;
          } else {
            temp1 = -1;
          }
          if ((theta2 = Vector2.angleBetween(rider.velocity,n)) <= 0.0) {
            theta2 = 3.141592502593994 + theta2 * 2.0;
          }
          Vector2 tempVel = Vector2.rotate(rider.velocity,theta2 * temp1);
          if (Math.abs(tempVel.y) < 0.8F) {
            if (prevCheck.slope > 0) {
              rider.acceleration.y = -prevCheck.unitDirection.y * 0.1f;
              rider.velocity.y = -1;
            } else if (prevCheck.slope < 0) {
              rider.acceleration.y = prevCheck.unitDirection.y * 0.1f;
              rider.velocity.y = -1;
            }
            rider.checkLaunch(prevCheck);
            rider.state = RIDING_STATE;
            Man.landOn(prevCheck);
          } else if (rider.acceleration.y < 0.2f && rider.velocity.y < 0.2f && prevCheck.slope != 0) {
            if (prevCheck.slope > 0) {
              rider.acceleration.y = -prevCheck.unitDirection.y * 0.1f;
              rider.velocity.y = -1;
            } else if (prevCheck.slope < 0) {
              rider.acceleration.y = prevCheck.unitDirection.y * 0.1f;
              rider.velocity.y = -1;
            }
            rider.checkLaunch(prevCheck);
            Man.landOn(prevCheck);
            rider.state = RIDING_STATE;
          } else {
            rider.velocity.x *= 0.95f;
            rider.velocity.y = tempVel.y * 0.2f;
            rider.checkLaunch(prevCheck);
            Man.landOn(prevCheck);
          }
        } else {
          rider.acceleration.y = -0.5f;
        }
      }
    }

    prevCheck = next;
    prevSeg = prev;
    Rider rider3 = this;
    if (prevSeg != prevCheck && prevCheck != null) {
      if (rider3.state == RIDING_STATE) {
        if (rider3.velocity.x > 0.0f) {
          if ((prevCheck.slope == 0.0f && prevSeg.slope < 0) || (prevCheck.slope > 0 && prevSeg.slope == 0) || (prevCheck.slope > 0 && prevSeg.slope < 0) || (prevCheck.slope > 0 && prevSeg.slope > 0 && prevCheck.slope - prevSeg.slope > 0.01f) || (prevCheck.slope < 0 && prevSeg.slope < 0 && Math.abs(prevSeg.slope) - Math.abs(prevCheck.slope) > 0.32f)) {
            if (prevCheck.slope > 0) {
              rider3.velocity.y = prevCheck.unitDirection.y * Math.abs(rider3.velocity.x) / Math.abs(prevCheck.unitDirection.x);
              rider3.acceleration.y = 0.0f;
            } else {
              rider3.velocity.y = -prevCheck.unitDirection.y * Math.abs(rider3.velocity.x) / Math.abs(prevCheck.unitDirection.x);
              rider3.acceleration.y = 0.0f;
            }
          }
        } else if (rider3.velocity.x < 0.0f && ((prevCheck.slope == 0.0f && prevSeg.slope > 0) || (prevSeg.slope == 0 && prevCheck.slope < 0) || (prevCheck.slope < 0 && prevSeg.slope < 0 && Math.abs(prevCheck.slope) - Math.abs(prevSeg.slope) > 0.01f) || (prevCheck.slope < 0 && prevSeg.slope > 0) || (prevCheck.slope > 0 && prevSeg.slope > 0 && Math.abs(prevSeg.slope) - Math.abs(prevCheck.slope) > 0.32f))) {
          if (prevCheck.slope > 0) {
            rider3.velocity.y = prevCheck.unitDirection.y * Math.abs(rider3.velocity.x) / Math.abs(prevCheck.unitDirection.x);
            rider3.acceleration.y = 0.0f;
          } else {
            rider3.velocity.y = -prevCheck.unitDirection.y * Math.abs(rider3.velocity.x) / Math.abs(prevCheck.unitDirection.x);
            rider3.acceleration.y = 0.0f;
          }
        }
      }
    }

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
    if (state == AIR_STATE && prev != null && position.y > prev.heightAt(position.x) + 50.0F) {
      finished = true;
    }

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
