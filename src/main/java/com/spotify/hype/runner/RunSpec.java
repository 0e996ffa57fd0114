/*
 * Read-only pairing of a run environment with a staged continuation.
 */
package com.spotify.hype.runner;

import com.spotify.hype.model.RunEnvironment;
import com.spotify.hype.model.StagedContinuation;

public interface RunSpec {

  RunEnvironment runEnvironment();

  StagedContinuation stagedContinuation();
}
