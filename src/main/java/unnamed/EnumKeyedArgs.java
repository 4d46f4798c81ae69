/*
 * Holds an enum kind, a name and a varargs argument array, and returns each unchanged through its
 * getters.
 */
package unnamed;

public class EnumKeyedArgs implements TypedArgs {

    public Enum type;
    public String name;
    public Object[] args;

    /**
     * The ArgsKind is stored as a plain Enum, so getType returns it with that wider type.
     */
    public EnumKeyedArgs(ArgsKind type, String name, Object... args) {
        this.type = type;
        this.name = name;
        this.args = args;
    }

    public Object[] getArgs() {
        return args;
    }

    public Enum getType() {
        return type;
    }

    public String getName() {
        return name;
    }

}
