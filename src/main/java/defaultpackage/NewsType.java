package defaultpackage;

/**
 * A news category: the id the news service knows it by, and its name.
 */
public class NewsType {
    private final int id;
    private final String name;

    public NewsType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
