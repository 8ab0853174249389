package app.util;

import com.lanletra.jobs.data.entities.Skill;

import java.util.List;

/**
 * DAO for the skill table, which caches the skill options of the metadata sync.
 */
public interface SkillDao {

    // Every stored skill, in table order; an empty table gives an empty list.
    List<Skill> getSkillList();

    // Stores the skills, replacing rows of the same id.
    void insertSkills(List<Skill> skills);
}
