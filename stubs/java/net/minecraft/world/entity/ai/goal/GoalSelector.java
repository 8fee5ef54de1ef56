// Minecraft stand-in.
package net.minecraft.world.entity.ai.goal;

import java.util.*;
import java.util.function.*;

public class GoalSelector {
	private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
	public void addGoal(int priority, Goal goal) { availableGoals.add(new WrappedGoal(priority, goal)); }
	public void removeAllGoals(Predicate<Goal> filter) { availableGoals.removeIf(wrapped -> filter.test(wrapped.getGoal())); }
	public Set<WrappedGoal> getAvailableGoals() { return availableGoals; }
}
