package garvidor.companyapp.training.Base_Partion.Forum.Model;

import java.util.List;

/**
 * A forum category; a top category holds its child categories.
 */
public class Obj_Category {

    private String uuid;
    private String title;
    private List<Obj_Category> children;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public List<Obj_Category> getChildren() {
        return children;
    }
}
