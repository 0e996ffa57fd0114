/*
 * Declares no members, so instances compare by identity through Object's equals.
 */
package com.spotify.hype.model;

public class StagedContinuation {
}
