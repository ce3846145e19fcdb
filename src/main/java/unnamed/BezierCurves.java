/*
 * Approximates quadratic, cubic and quartic Bezier curves by chains of TrackSegment lines. Each
 * method samples its curve in Bernstein form at evenly spaced parameter values, about one sample
 * per 20 units of horizontal span between the first and last control points. It then links each
 * sample to the next with TrackSegment.create and ends the chain on the final control point. The
 * three methods share these steps and differ only in degree and weights.
 */
package unnamed;

public final class BezierCurves {
  public static TrackSegment[] quadraticCurve(Point2F A, Point2F B, Point2F C) {
    double per30Second = (C.x - A.x);
    double step = 20;
    // The sample count is the x span divided by 20 in integer arithmetic, plus one: A.x = 0 and
    // C.x = 100 give 100/20 + 1 = 6 points.
    Point2F[] pmap = new Point2F[(int)per30Second/(int)step+1];
    
    double t;
    float Ax = A.x, Ay = A.y;
    float Bx = B.x, By = B.y;
    float Cx = C.x, Cy = C.y;
    for(int i = 0; i < pmap.length; ++i) {
      // For n samples, t is i/n, so the six-point example uses 0, 1/6, ..., 5/6 and never reaches
      // 1; the end point is added separately below.
      t = (float)(1f/(float)pmap.length)*(float)i;
      double tmx                = (1.0f - t);
      // The quadratic weights (1-t)^2, 2(1-t)t and t^2 sum to 1, so t = 0 yields A exactly.
      double x =  (Ax*tmx*tmx) + (2.0f*Bx*tmx*t) + (Cx*t*t);
      double y =  (Ay*tmx*tmx) + (2.0f*By*tmx*t) + (Cy*t*t);
      pmap[i] = new Point2F( (float)x, (float)y );
    }
    TrackSegment[] segments = new TrackSegment[pmap.length];
    for(int i = 0; i < segments.length-1; ++i) {
      segments[i] = TrackSegment.create(pmap[i].x, pmap[i].y, pmap[i + 1].x, pmap[i + 1].y);
    }
    // The last segment runs from the final sample to C, so the chain ends on the curve's endpoint;
    // n samples give n segments, n-1 between samples plus this one.
    segments[segments.length - 1] = TrackSegment.create(pmap[segments.length-1].x, pmap[segments.length-1].y, C.x, C.y);
    return segments;
  }
  public static TrackSegment[] cubicCurve(Point2F A, Point2F B, Point2F C, Point2F D) {
    double per30Second = (D.x - A.x);
    double step = 20;
    Point2F[] pmap = new Point2F[(int)per30Second/(int)step+1];
    
    double t;
    float Ax = A.x, Ay = A.y;
    float Bx = B.x, By = B.y;
    float Cx = C.x, Cy = C.y;
    float Dx = D.x, Dy = D.y;
    for(int i = 0; i < pmap.length; ++i) {
      t = (float)(1f/(float)pmap.length)*(float)i;
      double tmx                    = (1.0f - t);
      // The cubic weights are 1, 3, 3, 1 times falling powers of (1-t) and rising powers of t, the
      // quadratic pattern one degree up.
      double x =  (Ax*tmx*tmx*tmx) + (3.0f*Bx*tmx*tmx*t) + (3.0f*Cx*tmx*t*t) + (Dx*t*t*t);
      double y =  (Ay*tmx*tmx*tmx) + (3.0f*By*tmx*tmx*t) + (3.0f*Cy*tmx*t*t) + (Dy*t*t*t);
      pmap[i] = new Point2F( (float)x, (float)y );
    }
    TrackSegment[] segments = new TrackSegment[pmap.length];
    for(int i = 0; i < segments.length-1; ++i) {
      segments[i] = TrackSegment.create(pmap[i].x, pmap[i].y, pmap[i + 1].x, pmap[i + 1].y);
    }
    segments[segments.length - 1] = TrackSegment.create(pmap[segments.length-1].x, pmap[segments.length-1].y, D.x, D.y);
    return segments;
  }
  public static TrackSegment[] quarticCurve(Point2F A, Point2F B, Point2F C, Point2F D, Point2F E) {
    double per30Second = (E.x - A.x);
    double step = 20;
    Point2F[] pmap = new Point2F[(int)per30Second/(int)step+1];
    
    double t;
    float Ax = A.x, Ay = A.y;
    float Bx = B.x, By = B.y;
    float Cx = C.x, Cy = C.y;
    float Dx = D.x, Dy = D.y;
    float Ex = E.x, Ey = E.y;
    for(int i = 0; i < pmap.length; ++i) {
      t = (float)(1f/(float)pmap.length)*(float)i;
      double tmx                        = (1.0f - t);
      // The quartic weights follow the binomial row 1, 4, 6, 4, 1.
      double x =  (Ax*tmx*tmx*tmx*tmx) + (4.0f*Bx*tmx*tmx*tmx*t) + (6.0f*Cx*tmx*tmx*t*t) + (4.0f*Dx*tmx*t*t*t) + (Ex*t*t*t*t);
      double y =  (Ay*tmx*tmx*tmx*tmx) + (4.0f*By*tmx*tmx*tmx*t) + (6.0f*Cy*tmx*tmx*t*t) + (4.0f*Dy*tmx*t*t*t) + (Ey*t*t*t*t);
      pmap[i] = new Point2F( (float)x, (float)y );
    }
    TrackSegment[] segments = new TrackSegment[pmap.length];
    for(int i = 0; i < segments.length-1; ++i) {
      segments[i] = TrackSegment.create(pmap[i].x, pmap[i].y, pmap[i + 1].x, pmap[i + 1].y);
    }
    segments[segments.length - 1] = TrackSegment.create(pmap[segments.length-1].x, pmap[segments.length-1].y, E.x, E.y);
    return segments;
  }
}
