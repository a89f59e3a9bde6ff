// Stand-in for Facebook Audience Network's Ad interface (its classes fail the JVM verifier here).
package com.facebook.ads;

public interface Ad {
}
