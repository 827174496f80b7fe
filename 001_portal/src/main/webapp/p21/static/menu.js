// Writes the menus that the portal's menu tags pass: each menu is a flat list of n attributes per
// item (name, url, target frame, ...).
function p21Links(items, n) {
  var h = '';
  for (var i = 0; i + n <= items.length; i += n)
    h += '<a href="' + items[i + 1] + '" target="' + (items[i + 2] || '_self') + '">' + items[i] + '</a> ';
  return h;
}
function buildDropdownMenu(type, menuItems, n, style) {
  for (var m = 0; m < menuItems.length; m++)
    document.write('<span class="' + style + 'menu">' + p21Links(menuItems[m], n) + '</span> | ');
}
function buildGlobalMenu(type, menuItems, n, style) {
  buildDropdownMenu(type, menuItems, n, style);
}
