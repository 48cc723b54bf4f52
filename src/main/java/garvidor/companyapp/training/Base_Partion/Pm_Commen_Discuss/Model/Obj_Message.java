/*
 * Holds one forum message as read-only data. Every field is private and is exposed only through a
 * getter, with the author's details kept apart in the nested User holder.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;

/**
 * A forum message with its author, counts, the asking user's vote (1 like, -1 dislike, 0 none)
 * and its tags.
 */
public class Obj_Message {

    private String uuid;
    private String title;
    private String description;
    private String category;
    /**
     * The creation time stays a plain string; nothing here parses or formats it.
     */
    private String created_at;
    private int seen_count;
    private int likes_count;
    /**
     * These counts are plain ints with no checks here, so nothing keeps them non-negative or ties
     * them to vote_status.
     */
    private int disLikes_count;
    private int answer_count;
    private int vote_status;
    /**
     * The tags are returned as the same list object, so a caller that changes the returned list
     * changes this message's tags.
     */
    private List<Obj_Carets> tags;
    private User user;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCategory() {
        return category;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getSeen_count() {
        return seen_count;
    }

    public int getLikes_count() {
        return likes_count;
    }

    public int getDisLikes_count() {
        return disLikes_count;
    }

    public int getAnswer_count() {
        return answer_count;
    }

    public int getVote_status() {
        return vote_status;
    }

    public List<Obj_Carets> getTags() {
        return tags;
    }

    public User getUser() {
        return user;
    }

    /**
     * Author details as plain strings, so joining name and family or loading the avatar is left to
     * callers.
     */
    public static class User {
        private String name;
        private String family;
        private String avatar;

        public String getName() {
            return name;
        }

        public String getFamily() {
            return family;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
