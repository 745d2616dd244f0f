-- Tables of the ask application (MariaDB / MySQL, utf8mb4). Run at every start: each statement is
-- safe to run again. Ids are 36-character UUIDs set by the DAO layer; *_user columns hold user ids.

create table if not exists user (
  id varchar(36) not null,
  name varchar(100),
  title varchar(100),
  remote_id varchar(100),
  create_user varchar(36),
  create_time datetime,
  modify_user varchar(36),
  modify_time datetime,
  primary key (id),
  unique key uk_user_remote_id (remote_id),
  key idx_user_name (name)
) engine=InnoDB default charset=utf8mb4;

create table if not exists question (
  id varchar(36) not null,
  title varchar(255),
  user_id varchar(36),
  assignee_id varchar(36),
  status tinyint not null default 0,
  closed tinyint(1) not null default 0,
  create_user varchar(36),
  create_time datetime,
  modify_user varchar(36),
  modify_time datetime,
  delete_flag int not null default 0,
  primary key (id),
  key idx_question_user (user_id),
  key idx_question_assignee (assignee_id),
  key idx_question_create_time (create_time)
) engine=InnoDB default charset=utf8mb4;

create table if not exists question_detail (
  id varchar(36) not null,
  question_id varchar(36),
  content longtext,
  content_txt text,
  type tinyint not null default 0,
  create_user varchar(36),
  create_time datetime,
  modify_user varchar(36),
  modify_time datetime,
  delete_flag int not null default 0,
  primary key (id),
  key idx_question_detail_question (question_id)
) engine=InnoDB default charset=utf8mb4;

create table if not exists answer (
  id varchar(36) not null,
  question_id varchar(36),
  user_id varchar(36),
  selected tinyint(1) not null default 0,
  status tinyint not null default 0,
  answerer_type tinyint not null default 0,
  create_user varchar(36),
  create_time datetime,
  modify_user varchar(36),
  modify_time datetime,
  delete_flag int not null default 0,
  primary key (id),
  key idx_answer_question (question_id),
  key idx_answer_user (user_id)
) engine=InnoDB default charset=utf8mb4;

create table if not exists answer_detail (
  id varchar(36) not null,
  answer_id varchar(36),
  content longtext,
  content_txt text,
  type tinyint not null default 0,
  create_user varchar(36),
  create_time datetime,
  modify_user varchar(36),
  modify_time datetime,
  delete_flag int not null default 0,
  primary key (id),
  key idx_answer_detail_answer (answer_id)
) engine=InnoDB default charset=utf8mb4;

create table if not exists question_tag (
  id varchar(36) not null,
  question_id varchar(36),
  tag_id varchar(100),
  tag_type varchar(50),
  create_user varchar(36),
  primary key (id),
  key idx_question_tag_question (question_id),
  key idx_question_tag_tag (tag_id)
) engine=InnoDB default charset=utf8mb4;

create table if not exists question_category (
  id varchar(36) not null,
  question_id varchar(36),
  category_code bigint,
  category_schema_id varchar(36),
  primary key (id),
  key idx_question_category_question (question_id)
) engine=InnoDB default charset=utf8mb4;

create table if not exists category_schema (
  id varchar(36) not null,
  name varchar(100),
  name_codes varchar(255),
  name_labels varchar(255),
  name_codes_remote varchar(255),
  display_order int not null default 0,
  encode_mode varchar(50),
  create_user varchar(36),
  create_time datetime,
  modify_user varchar(36),
  modify_time datetime,
  delete_flag int not null default 0,
  primary key (id)
) engine=InnoDB default charset=utf8mb4;

create table if not exists category_item (
  id varchar(36) not null,
  category_schema_id varchar(36),
  code bigint,
  code_remote varchar(100),
  name varchar(255),
  name_remote varchar(255),
  tree_level int not null default 1,
  create_user varchar(36),
  create_time datetime,
  modify_user varchar(36),
  modify_time datetime,
  delete_flag int not null default 0,
  primary key (id),
  key idx_category_item_code (category_schema_id, code),
  key idx_category_item_code_remote (code_remote)
) engine=InnoDB default charset=utf8mb4;

create table if not exists faq (
  id varchar(36) not null,
  question longtext,
  question_txt text,
  answer longtext,
  answer_txt text,
  closed tinyint(1) not null default 0,
  create_user varchar(36),
  create_time datetime,
  modify_user varchar(36),
  modify_time datetime,
  delete_flag int not null default 0,
  primary key (id),
  key idx_faq_create_time (create_time)
) engine=InnoDB default charset=utf8mb4;

create table if not exists faq_tag (
  id varchar(36) not null,
  faq_id varchar(36),
  tag_id varchar(100),
  tag_type varchar(50),
  primary key (id),
  key idx_faq_tag_faq (faq_id)
) engine=InnoDB default charset=utf8mb4;

create table if not exists user_favourite (
  id varchar(36) not null,
  user_id varchar(36),
  question_id varchar(36),
  create_time datetime,
  primary key (id),
  unique key uk_user_favourite (user_id, question_id)
) engine=InnoDB default charset=utf8mb4;

create table if not exists user_vote (
  id varchar(36) not null,
  user_id varchar(36),
  target_id varchar(36),
  target_type int not null default 0,
  score int,
  primary key (id),
  unique key uk_user_vote (user_id, target_id),
  key idx_user_vote_target (target_id)
) engine=InnoDB default charset=utf8mb4;

create table if not exists statistic (
  id varchar(36) not null,
  type int not null,
  number bigint not null default 0,
  primary key (id, type)
) engine=InnoDB default charset=utf8mb4;

create table if not exists role (
  id varchar(36) not null,
  remote_id varchar(100),
  role_name varchar(100),
  base_role tinyint not null default 2,
  create_user varchar(36),
  create_time datetime,
  modify_user varchar(36),
  modify_time datetime,
  delete_flag int not null default 0,
  primary key (id),
  unique key uk_role_remote_id (remote_id)
) engine=InnoDB default charset=utf8mb4;

create table if not exists permission (
  id varchar(36) not null,
  parent_id varchar(36),
  code char(32),
  name varchar(100),
  target varchar(255),
  type tinyint not null default 0,
  remark varchar(255),
  create_user varchar(36),
  create_time datetime,
  modify_user varchar(36),
  modify_time datetime,
  delete_flag int not null default 0,
  primary key (id),
  key idx_permission_parent (parent_id)
) engine=InnoDB default charset=utf8mb4;

create table if not exists role_permission (
  id varchar(36) not null,
  role_id varchar(36),
  permission_id varchar(36),
  create_user varchar(36),
  create_time datetime,
  primary key (id),
  unique key uk_role_permission (role_id, permission_id)
) engine=InnoDB default charset=utf8mb4;

create table if not exists base_role_permission (
  id varchar(36) not null,
  base_role_id tinyint,
  permission_id varchar(36),
  primary key (id),
  unique key uk_base_role_permission (base_role_id, permission_id)
) engine=InnoDB default charset=utf8mb4;

create table if not exists app_config (
  id varchar(36) not null,
  app_code varchar(50),
  app_name varchar(100),
  mysql_url varchar(255),
  create_user varchar(36),
  create_time datetime,
  modify_user varchar(36),
  modify_time datetime,
  delete_flag int not null default 0,
  primary key (id)
) engine=InnoDB default charset=utf8mb4;
