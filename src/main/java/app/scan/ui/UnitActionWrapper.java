/*
 * Adapts a Unit-returning action to a Function0 of Object.
 */
package app.scan.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnitActionWrapper extends Lambda<Object> implements Function0<Object> {
    public final Function0<Unit> action;

    @Override
    public Object invoke() {
        // Runs the action and always returns Unit.INSTANCE, whatever the action did.
        this.action.invoke();
        return Unit.INSTANCE;
    }

    public UnitActionWrapper(Function0<Unit> action) {
        // Arity 0, for a function that takes no parameters.
        super(0);
        this.action = action;
    }
}
