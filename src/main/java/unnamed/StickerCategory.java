package unnamed;

/**
 * One sticker category; its name is also the name of its folder under the sticker assets.
 */
public class StickerCategory {

    private final String name;

    public StickerCategory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
