/*
 * Interface for systems that are given entities, updated with the game state, and disposed.
 */
package no.gj.hg.systems;

import no.gj.hg.Entity;
import no.gj.hg.GameState;

public interface CSystem {
	void addEntity(Entity e);

	void removeEntity(Entity e);

	void dispose();

	void update(GameState game);
}
